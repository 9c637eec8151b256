/*
 * Adds one emoji id to the plain message. MyNetwork.addMessage rejects it unless that id was
 * stored, and the tests expect sending it to count toward that emoji's heat.
 */
import com.oocourse.spec3.main.EmojiMessage;
import com.oocourse.spec3.main.Person;
import com.oocourse.spec3.main.Tag;

public class MyEmojiMessage extends MyMessage implements EmojiMessage {

    private final int emojiId;

    public MyEmojiMessage(
            int id, int socialValue, int emojiId, Person person1, Person person2, Tag tag) {
        super(id, socialValue, person1, person2, tag);
        this.emojiId = emojiId;
    }

    @Override
    public int getEmojiId() {
        return emojiId;
    }
}
