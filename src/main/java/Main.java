/*
 * Reads whitespace-separated commands line by line, turns each into a call on the given Network,
 * and prints one reply line per non-blank line. run owns the loop and error printing, execute
 * dispatches on the first word, message builds the three kinds of message, and num parses one
 * numeric word. Replies come only from this call chain, so a check that throws
 * IllegalArgumentException stops a command midway and prints its text. NumberFormatException from
 * num is one such exception. main runs the loop on a new MyNetwork over standard input and output.
 */
import com.oocourse.spec3.main.Message;
import com.oocourse.spec3.main.Network;
import com.oocourse.spec3.main.Person;
import com.oocourse.spec3.main.Tag;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.stream.Collectors;

/**
 * Reads one command a line from standard input and prints one line for each: the query's result,
 * Ok after a change, or the message of the IllegalArgumentException that a check threw.
 */
public class Main {

    private static final String OK = "Ok";

    public static void main(String[] args) throws IOException {
        run(new MyNetwork(), new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public static void run(Network network, BufferedReader in, PrintStream out) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            // Leading and trailing blanks are trimmed first, so a blank or all-space line splits
            // to a single empty word and is skipped without printing anything.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            try {
                out.println(execute(network, words));
            } catch (IllegalArgumentException e) {
                out.println(e.getMessage());
            }
        }
    }

    private static String execute(Network network, String[] words) {
        switch (words[0]) {
            case "addPerson":
                // Word layout is id, name, age; the network rejects a duplicate id.
                network.addPerson(new MyPerson(num(words, 1), words[2], num(words, 3)));
                return OK;
            case "addRelation":
                network.addRelation(num(words, 1), num(words, 2), num(words, 3));
                return OK;
            case "modifyRelation":
                network.modifyRelation(num(words, 1), num(words, 2), num(words, 3));
                return OK;
            case "queryValue":
                return String.valueOf(network.queryValue(num(words, 1), num(words, 2)));
            case "isCircle":
                return String.valueOf(network.isCircle(num(words, 1), num(words, 2)));
            case "queryShortestPath":
                return String.valueOf(network.queryShortestPath(num(words, 1), num(words, 2)));
            case "queryTripleSum":
                return String.valueOf(network.queryTripleSum());
            case "queryBestAcquaintance":
                return String.valueOf(network.queryBestAcquaintance(num(words, 1)));
            case "queryCoupleSum":
                return String.valueOf(network.queryCoupleSum());
            case "addTag":
                network.addTag(num(words, 1), new MyTag(num(words, 2)));
                return OK;
            case "delTag":
                network.delTag(num(words, 1), num(words, 2));
                return OK;
            case "addPersonToTag":
                network.addPersonToTag(num(words, 1), num(words, 2), num(words, 3));
                return OK;
            case "delPersonFromTag":
                network.delPersonFromTag(num(words, 1), num(words, 2), num(words, 3));
                return OK;
            // All three message commands share one builder that picks the argument layout from the
            // command word.
            case "addMessage":
            case "addRedEnvelopeMessage":
            case "addEmojiMessage":
                network.addMessage(message(network, words));
                return OK;
            case "sendMessage":
                network.sendMessage(num(words, 1));
                return OK;
            case "querySocialValue":
                return String.valueOf(network.querySocialValue(num(words, 1)));
            case "queryMoney":
                return String.valueOf(network.queryMoney(num(words, 1)));
            case "queryReceivedMessages":
                // Ids are joined by single spaces, so a person who has received nothing gets an
                // empty line.
                return network.queryReceivedMessages(num(words, 1)).stream()
                        .map(message -> String.valueOf(message.getId()))
                        .collect(Collectors.joining(" "));
            case "storeEmojiId":
                network.storeEmojiId(num(words, 1));
                return OK;
            case "deleteColdEmoji":
                return String.valueOf(network.deleteColdEmoji(num(words, 1)));
            // An unrecognised first word is answered, not thrown, so the rest of the input still
            // runs.
            default:
                return "unknown command " + words[0];
        }
    }

    /**
     * Builds the message of an add*Message command. PERSON1 follows the id, the social value and,
     * but for a plain message, the money or emoji id; TARGET is a person id or "tag" and a tag id.
     */
    private static Message message(Network network, String[] words) {
        boolean plain = words[0].equals("addMessage");
        // A red-envelope or emoji command has an extra word, the money or emoji id, at position 3,
        // which shifts the sender to position 4.
        int index = plain ? 3 : 4;
        Person person1 = network.getPerson(num(words, index));
        Person person2 = null;
        Tag tag = null;
        if (words[index + 1].equals("tag")) {
            int tagId = num(words, index + 2);
            // The tag is looked up among the sender's own tags; a null here is reported before any
            // message exists.
            tag = person1.getTag(tagId);
            if (tag == null) {
                throw new IllegalArgumentException("tag " + tagId + " not found");
            }
        } else {
            // Missing people are reported here, before the message id is checked, so addMessage 9
            // 1 1 5 prints person 5 not found.
            person2 = network.getPerson(num(words, index + 1));
        }
        // The id and social value are parsed only after the people are found, so a missing person
        // is reported before a bad number in these words.
        int id = num(words, 1);
        int socialValue = num(words, 2);
        if (plain) {
            return new MyMessage(id, socialValue, person1, person2, tag);
        } else if (words[0].equals("addRedEnvelopeMessage")) {
            // Word 3 is the money for a red envelope and the emoji id for an emoji message.
            return new MyRedEnvelopeMessage(id, socialValue, num(words, 3), person1, person2, tag);
        }
        return new MyEmojiMessage(id, socialValue, num(words, 3), person1, person2, tag);
    }

    private static int num(String[] words, int index) {
        return Integer.parseInt(words[index]);
    }
}
