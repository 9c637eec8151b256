/*
 * Drives Main.run on a MyNetwork held in an instance field, and JUnit creates a new instance for
 * each test, so each test starts empty. run turns ';' into line breaks, sends the commands
 * through, and joins the printed lines back with ';'. people adds persons 1 to count, so commands
 * in one call can rely on state left by earlier calls in the same test. Each test checks replies
 * and error texts for one area of the network.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.oocourse.spec3.main.Network;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import org.junit.jupiter.api.Test;

/**
 * Each test feeds command lines, separated here by ';', to Main's loop on one network and
 * compares the printed lines, joined by ';'.
 */
class MainTest {

    private final Network network = new MyNetwork();

    private String run(String commands) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush keeps every println in the byte buffer as soon as it is printed.
        Main.run(network, new BufferedReader(new StringReader(commands.replace(';', '\n'))),
                new PrintStream(bytes, true));
        // \R matches any line break, so the platform separator written by println splits cleanly.
        return String.join(";", bytes.toString().split("\\R"));
    }

    private void people(int count) throws IOException {
        for (int id = 1; id <= count; id++) {
            // Replies are dropped; only setup state matters here.
            run("addPerson " + id + " name" + id + " 20");
        }
    }

    @Test
    void peopleAndRelations() throws IOException {
        assertEquals("Ok;Ok;person 1 already exists;Ok;relation 2 1 already exists;"
                        + "relation 1 1 already exists;person 9 not found;5;5",
                run("addPerson 1 a 20;addPerson 2 b 21;addPerson 1 c 22;addRelation 1 2 5;"
                        + "addRelation 2 1 3;addRelation 1 1 3;addRelation 1 9 3;"
                        + "queryValue 1 2;queryValue 2 1"));
        // The two blank lines print nothing, so six commands give four replies; queryValue between
        // unlinked people is 0.
        assertEquals("Ok;0;For input string: \"x\";unknown command hello",
                run("addPerson 3 c 22;;queryValue 1 3;  ;queryValue 1 x;hello 1"));
    }

    @Test
    void modifyRelationKeepsOrRemoves() throws IOException {
        people(2);
        // 5 + 3 = 8, then 8 - 8 = 0 removes the relation, so the value is 0, a further modify
        // fails, and adding 1-2 again succeeds.
        assertEquals("Ok;Ok;8;Ok;0;relation 1 2 not found;relation 1 1 not found;Ok",
                run("addRelation 1 2 5;modifyRelation 1 2 3;queryValue 2 1;"
                        + "modifyRelation 2 1 -8;queryValue 1 2;modifyRelation 1 2 1;"
                        + "modifyRelation 1 1 1;addRelation 1 2 1"));
    }

    @Test
    void isCircleFollowsSplits() throws IOException {
        people(4);
        run("addRelation 1 2 1;addRelation 2 3 1;addRelation 1 3 1");
        // After 1-2 is removed, 1 and 2 still meet through 3; after 2-3 is also removed, only 1
        // and 3 stay joined.
        assertEquals("false;true;Ok;true;Ok;false;true;person 9 not found",
                run("isCircle 1 4;isCircle 1 1;modifyRelation 1 2 -1;isCircle 1 2;"
                        + "modifyRelation 2 3 -1;isCircle 2 3;isCircle 3 1;isCircle 1 9"));
    }

    @Test
    void shortestPathCountsPeopleInBetween() throws IOException {
        people(5);
        run("addRelation 1 2 1;addRelation 2 3 1;addRelation 3 4 1");
        assertEquals("0;2;path 1 5 not found",
                run("queryShortestPath 2 1;queryShortestPath 1 4;queryShortestPath 1 5"));
    }

    @Test
    void tripleSumFollowsLinks() throws IOException {
        people(4);
        // One triangle after 1-3; linking 4 to all three gives the 4 triangles of four people;
        // removing 1-2 leaves {1,3,4} and {2,3,4}.
        assertEquals("Ok;Ok;0;Ok;1;Ok;Ok;Ok;4;Ok;2",
                run("addRelation 1 2 1;addRelation 2 3 1;queryTripleSum;addRelation 1 3 1;"
                        + "queryTripleSum;addRelation 4 1 1;addRelation 4 2 1;addRelation 4 3 1;"
                        + "queryTripleSum;modifyRelation 2 1 -5;queryTripleSum"));
    }

    @Test
    void bestAcquaintanceByValueThenSmallerId() throws IOException {
        people(5);
        run("addRelation 1 3 3;addRelation 1 2 3");
        // Values toward 2 and 3 go 3/3, 3/4, 3/3, 1/3, giving 2, 3, 2, 3; then 4 at 9 wins, and
        // person 5 has no links.
        assertEquals("2;Ok;3;Ok;2;Ok;3;Ok;4;person 5 has no acquaintance",
                run("queryBestAcquaintance 1;modifyRelation 1 3 1;queryBestAcquaintance 1;"
                        + "modifyRelation 3 1 -1;queryBestAcquaintance 1;"
                        + "modifyRelation 1 2 -2;queryBestAcquaintance 1;"
                        + "addRelation 4 1 9;queryBestAcquaintance 1;queryBestAcquaintance 5"));
    }

    @Test
    void coupleSumCountsMutualBestPairs() throws IOException {
        people(4);
        run("addRelation 1 2 5;addRelation 3 4 5;addRelation 2 3 1");
        // 1 and 2, and 3 and 4, are mutual bests at 5; raising 2-3 to 11 leaves 2 and 3 as the
        // only mutual pair.
        assertEquals("2;Ok;1", run("queryCoupleSum;modifyRelation 2 3 10;queryCoupleSum"));
    }

    @Test
    void tagsAndTheirMembers() throws IOException {
        people(3);
        run("addRelation 1 2 1");
        // Errors come in check order: tag before relation, and relation before membership; ending
        // relation 1-2 also drops 2 from tag 7.
        assertEquals("Ok;tag 7 already exists;tag 8 not found;relation 1 3 not found;"
                        + "relation 1 1 not found;Ok;person 2 already in tag 7;Ok;"
                        + "person 2 not in tag 7;Ok;Ok;person 2 not in tag 7;Ok;tag 7 not found",
                run("addTag 1 7;addTag 1 7;addPersonToTag 2 1 8;addPersonToTag 3 1 7;"
                        + "addPersonToTag 1 1 7;addPersonToTag 2 1 7;addPersonToTag 2 1 7;"
                        + "delPersonFromTag 2 1 7;delPersonFromTag 2 1 7;addPersonToTag 2 1 7;"
                        + "modifyRelation 1 2 -1;delPersonFromTag 2 1 7;delTag 1 7;delTag 1 7"));
    }

    @Test
    void messageToAPerson() throws IOException {
        people(2);
        assertEquals("Ok;message 1 already exists;person 5 not found;tag 3 not found;Ok;"
                        + "message 1 not found;5;5;1",
                run("addMessage 1 5 1 2;addMessage 1 5 1 2;addMessage 9 1 1 5;"
                        + "addMessage 9 1 1 tag 3;sendMessage 1;sendMessage 1;"
                        + "querySocialValue 1;querySocialValue 2;queryReceivedMessages 2"));
        // Each send adds one more received message to person 2.
        for (int id = 2; id <= 7; id++) {
            run("addMessage " + id + " 0 1 2;sendMessage " + id);
        }
        // Of seven received messages, only the five newest appear, newest first.
        assertEquals("7 6 5 4 3", run("queryReceivedMessages 2"));
    }

    @Test
    void messageToATag() throws IOException {
        people(3);
        run("addRelation 1 2 1;addRelation 1 3 1;addTag 1 7;addPersonToTag 2 1 7;"
                + "addPersonToTag 3 1 7");
        // Each tag member gains the social value 4, as does the sender.
        assertEquals("Ok;Ok;4;4;4",
                run("addMessage 1 4 1 tag 7;sendMessage 1;"
                        + "querySocialValue 1;querySocialValue 2;querySocialValue 3"));
    }

    @Test
    void redEnvelopes() throws IOException {
        people(4);
        run("addRelation 1 2 1;addRelation 1 3 1;addRelation 1 4 1;addTag 1 7;"
                + "addPersonToTag 2 1 7;addPersonToTag 3 1 7;addPersonToTag 4 1 7");
        // 10 / 3 = 3 to each of three members; the sender goes from -10 to -10 - 9 = -19.
        assertEquals("Ok;Ok;-10;10;Ok;Ok;-19;13;3",
                run("addRedEnvelopeMessage 1 0 10 1 2;sendMessage 1;queryMoney 1;queryMoney 2;"
                        + "addRedEnvelopeMessage 2 0 10 1 tag 7;sendMessage 2;"
                        + "queryMoney 1;queryMoney 2;queryMoney 3"));
    }

    @Test
    void emojisAndColdOnes() throws IOException {
        people(2);
        run("addRelation 1 2 1;addTag 1 7;addPersonToTag 2 1 7");
        // Emojis 9 and 8 reach heat 1 and 7 stays 0, so the limit 1 keeps 2; message 3, carrying
        // 7, is gone, and 7 can be stored again.
        assertEquals("Ok;emoji 9 already exists;Ok;Ok;emoji 6 not found;Ok;Ok;Ok;Ok;Ok;2;"
                        + "message 3 not found;Ok",
                run("storeEmojiId 9;storeEmojiId 9;storeEmojiId 8;storeEmojiId 7;"
                        + "addEmojiMessage 1 0 6 1 2;addEmojiMessage 1 0 9 1 2;"
                        + "addEmojiMessage 2 0 8 1 tag 7;addEmojiMessage 3 0 7 1 2;"
                        + "sendMessage 1;sendMessage 2;deleteColdEmoji 1;sendMessage 3;"
                        + "storeEmojiId 7"));
    }
}
