/*
 * Adds an amount of money to the plain message. In the tests, sending 10 to one person moves all
 * 10; sending to a three-member tag gives each 10 / 3 = 3 and takes 9 from the sender.
 */
import com.oocourse.spec3.main.Person;
import com.oocourse.spec3.main.RedEnvelopeMessage;
import com.oocourse.spec3.main.Tag;

public class MyRedEnvelopeMessage extends MyMessage implements RedEnvelopeMessage {

    private final int money;

    public MyRedEnvelopeMessage(
            int id, int socialValue, int money, Person person1, Person person2, Tag tag) {
        super(id, socialValue, person1, person2, tag);
        this.money = money;
    }

    @Override
    public int getMoney() {
        return money;
    }
}
