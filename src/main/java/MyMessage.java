/*
 * Holds the five values set at construction and returns them unchanged through the getters.
 * MyRedEnvelopeMessage and MyEmojiMessage extend it with one extra field each.
 */
import com.oocourse.spec3.main.Message;
import com.oocourse.spec3.main.Person;
import com.oocourse.spec3.main.Tag;

/**
 * A message from person1 either to person2 or to the members of person1's tag; the other is null.
 */
public class MyMessage implements Message {

    private final int id;
    private final int socialValue;
    private final Person person1;
    private final Person person2;
    private final Tag tag;

    /**
     * No check that exactly one of person2 and tag is set; Main.message sets only one of them, and
     * MyNetwork.sendMessage chooses its path by whether tag is null.
     */
    public MyMessage(int id, int socialValue, Person person1, Person person2, Tag tag) {
        this.id = id;
        this.socialValue = socialValue;
        this.person1 = person1;
        this.person2 = person2;
        this.tag = tag;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getSocialValue() {
        return socialValue;
    }

    @Override
    public Person getPerson1() {
        return person1;
    }

    @Override
    public Person getPerson2() {
        return person2;
    }

    @Override
    public Tag getTag() {
        return tag;
    }
}
