/*
 * Static helpers that act on MyPerson link graphs and on the network's message and emoji maps
 * passed in by the caller. They update triangle counts, measure path length by breadth-first
 * search, deliver messages, count mutual best-friend pairs, and purge emojis whose heat is below a
 * limit together with their messages. None of them keeps state, so every map they change belongs
 * to the caller.
 */
import com.oocourse.spec3.main.EmojiMessage;
import com.oocourse.spec3.main.Message;
import com.oocourse.spec3.main.Network;
import com.oocourse.spec3.main.Person;
import com.oocourse.spec3.main.RedEnvelopeMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class NetworkTool {

    /**
     * Adds the number of common acquaintances of person1 and id2, since each one closes a triangle
     * with the new link.
     */
    public static int addTripleSum(MyPerson person1, int id2, int tripleSum) {
        int reTripleSum = tripleSum;
        for (Person person : person1.getAcquaintance().values()) {
            MyPerson myPerson = (MyPerson) person;
            if (myPerson.getAcquaintance().containsKey(id2)) {
                reTripleSum++;
            }
        }
        return reTripleSum;
    }

    /**
     * Returns the common-acquaintance count on its own; the caller subtracts it when the link
     * goes.
     */
    public static int deleteTripleSum(MyPerson person1, int id2) {
        int count = 0;
        for (Person person : person1.getAcquaintance().values()) {
            MyPerson myPerson = (MyPerson) person;
            if (myPerson.getAcquaintance().containsKey(id2)) {
                count++;
            }
        }
        return count;
    }



    /**
     * Returns the number of people strictly between curId and searchId. The start has rank 1 and
     * its neighbours have rank 2, so a direct friend gives 0 and a friend of a friend gives 1. It
     * also returns 0 when searchId cannot be reached or equals curId. The caller's visited set is
     * filled in along the way.
     */
    public static int shortestPathBfs(
            int curId, int searchId, HashSet<Integer> visited, MyPerson curPerson) {
        Queue<MyPerson> queue = new LinkedList<>();
        HashMap<Integer, Integer> personToRank = new HashMap<>();
        visited.add(curId);
        queue.offer(curPerson);
        personToRank.put(curId, 1);
        while (!queue.isEmpty()) {
            MyPerson person = queue.poll();
            int curPath = personToRank.get(person.getId()) + 1;
            for (Person personI : person.getAcquaintance().values()) {
                int id = personI.getId();
                if (!visited.contains(id)) {
                    if (id == searchId) {
                        return curPath - 2;
                    } else {
                        visited.add(id);
                        queue.offer((MyPerson) personI);
                        personToRank.put(id, curPath);
                    }
                }
            }
        }
        return 0;//==>如果查找不到
    }

    public static void sendMessageToPerson(
            HashMap<Integer, Message> messages,
            HashMap<Integer, Integer> emojiHeatMap,
            Message message, Person person1, MyPerson person2) {
        // Removes the message from the pending map before delivery.
        messages.remove(message.getId());
        person1.addSocialValue(message.getSocialValue());       //socialValue 与 money
        person2.addSocialValue(message.getSocialValue());   //两者唯一区别
        if (message instanceof RedEnvelopeMessage) { //send-money
            person1.addMoney(-((RedEnvelopeMessage) message).getMoney());
            person2.addMoney(((RedEnvelopeMessage) message).getMoney());
        } else if (message instanceof EmojiMessage) { // 发送emoji
            int emojiId = ((EmojiMessage) message).getEmojiId();
            // Unboxing requires a heat entry for every emoji id that is sent.
            int heat = emojiHeatMap.get(emojiId);
            emojiHeatMap.replace(emojiId, heat + 1);
        }
        // Only person-to-person delivery stores the message in the receiver's list.
        person2.addMessage(message);
    }

    public static void sendMessageToTag(
            HashMap<Integer, Message> messages,
            HashMap<Integer, Integer> emojiHeatMap,
            Message message, Person person1, MyTag tag) {
        messages.remove(message.getId());
        person1.addSocialValue(message.getSocialValue());
        //人们的socialValue
        for (Person person : tag.getPersons().values()) {
            person.addSocialValue(message.getSocialValue());
        }
        // The size is read from the message's own tag. A size of 0 skips the money split, which
        // avoids dividing by zero.
        int tagSize = message.getTag().getSize();
        if (message instanceof RedEnvelopeMessage && tagSize > 0) { //send-money
            // Integer division keeps the remainder with the sender. For example, 10 split among 3
            // gives 3 each, and the sender pays 9.
            int averageMoney = ((RedEnvelopeMessage) message).getMoney() / tagSize;
            person1.addMoney(-averageMoney * tagSize);
            for (Person person : tag.getPersons().values()) {
                person.addMoney(averageMoney);
            }
        } else if (message instanceof EmojiMessage) { // 发送emoji
            int emojiId = ((EmojiMessage) message).getEmojiId();
            int heat = emojiHeatMap.get(emojiId);
            emojiHeatMap.replace(emojiId, heat + 1);
        }
    }

    /**
     * A mutual best-friend pair is counted once from each side, so the total is halved. Each best
     * id must be present in persons.
     */
    public static int queryCoupleSum(HashMap<Integer, Person> persons) {
        int coupleSum = 0;
        for (Person person : persons.values()) {
            MyPerson myPerson = (MyPerson) person;
            if (!myPerson.getAcquaintance().isEmpty()) {
                MyPerson myBestPerson = (MyPerson) persons.get(myPerson.getBestId());
                if (!myBestPerson.getAcquaintance().isEmpty()) {
                    if (myBestPerson.getBestId() == person.getId()) {
                        coupleSum += 1;
                    }
                }
            }
        }
        return coupleSum / 2;
    }

    public static int deleteColdEmoji(
            int limit, Network network, HashMap<Integer, Message> messages,
            HashSet<Integer> emojiIdSet,
            HashMap<Integer, Integer> emojiHeatMap) {
        // Removal goes through the iterators so the maps can be changed while they are traversed.
        Iterator<Map.Entry<Integer, Integer>> eiterator = emojiHeatMap.entrySet().iterator();
        while (eiterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = eiterator.next();
            if (entry.getValue() < limit) {
                emojiIdSet.remove(entry.getKey());
                eiterator.remove();
            }
        }
        Iterator<Map.Entry<Integer, Message>> miterator = messages.entrySet().iterator();
        while (miterator.hasNext()) {
            Map.Entry<Integer, Message> entry = miterator.next();
            Message message = entry.getValue();
            if (message instanceof EmojiMessage) {
                // Drops pending emoji messages whose emoji the network no longer reports after the
                // purge above.
                if (!network.containsEmojiId(((EmojiMessage) message).getEmojiId())) {
                    miterator.remove();
                }
            }
        }
        return emojiIdSet.size();
    }
}
