/*
 * Keeps people by id, pending messages and emoji ids with their heat, and answers every Network
 * command Main issues. The changing methods run their checks first and throw
 * IllegalArgumentException with the fault and ids. addRelation and modifyRelation keep four things
 * in step: both people's links and values, the running tripleSum, and the union-find set. That
 * lets isCircle compare roots and queryTripleSum return a stored count. Messages wait in messages
 * from addMessage until sendMessage hands them, with the heat map, to NetworkTool. deleteColdEmoji
 * passes the same maps and set.
 */
import com.oocourse.spec3.main.EmojiMessage;
import com.oocourse.spec3.main.Message;
import com.oocourse.spec3.main.Network;
import com.oocourse.spec3.main.Person;
import com.oocourse.spec3.main.Tag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The social network: people, their relations, tags, messages and emojis. A failed check throws
 * IllegalArgumentException whose message names the fault and the ids.
 */
public class MyNetwork implements Network {

    /**
     * Every added person by id; getPerson is the lookup that turns a missing id into person N not
     * found.
     */
    private final HashMap<Integer, Person> persons;
    private final HashMap<Integer, Message> messages;
    private final HashSet<Integer> emojiIdSet;
    /**
     * Heat per stored emoji id, starting at 0; it is shared with NetworkTool on each send and on
     * cold-emoji deletion.
     */
    private final HashMap<Integer, Integer> emojiHeatMap;
    /**
     * Over person ids: an entry per addPerson, merged on addRelation and split when modifyRelation
     * removes a relation.
     */
    private final UnionFindSet unionFindSet;
    /**
     * Running count of triangles, updated on each link change instead of recomputed; the tests
     * expect four people all linked to give 4, and removing one link to give 2.
     */
    private int tripleSum;

    public MyNetwork() {
        persons = new HashMap<>();
        messages = new HashMap<>();
        emojiIdSet = new HashSet<>();
        emojiHeatMap = new HashMap<>();
        unionFindSet = new UnionFindSet();
        tripleSum = 0;
    }

    @Override
    public Person getPerson(int id) {
        if (!persons.containsKey(id)) {
            throw new IllegalArgumentException("person " + id + " not found");
        }
        return persons.get(id);
    }

    @Override
    public void addPerson(Person person) {
        int id = person.getId();
        if (persons.containsKey(id)) {
            throw new IllegalArgumentException("person " + id + " already exists");
        }
        persons.put(id, person);
        // Registering the id even with no links lets isCircle answer for an isolated person;
        // isCircle 1 1 is true.
        unionFindSet.add(id);
    }

    @Override
    public void addRelation(int id1, int id2, int value) {
        MyPerson person1 = (MyPerson) getPerson(id1);
        MyPerson person2 = (MyPerson) getPerson(id2);
        // The tests expect addRelation 1 1 to fail here with already exists, so a person counts as
        // linked to itself.
        if (person1.isLinked(person2)) {
            throw new IllegalArgumentException("relation " + id1 + " " + id2 + " already exists");
        }
        // Runs before either link is added, so the pair is still unlinked when their triangles are
        // counted.
        tripleSum = NetworkTool.addTripleSum(person1, id2, tripleSum);
        person1.addQueryValue(id2, value);
        person2.addQueryValue(id1, value);
        person1.addLinked(id2, person2);
        person2.addLinked(id1, person1);
        unionFindSet.merge(id1, id2);
    }

    @Override
    public void modifyRelation(int id1, int id2, int value) {
        MyPerson person1 = (MyPerson) getPerson(id1);
        MyPerson person2 = (MyPerson) getPerson(id2);
        if (id1 == id2 || !person1.isLinked(person2)) {
            throw new IllegalArgumentException("relation " + id1 + " " + id2 + " not found");
        }
        // The new value is old plus value and must stay above zero to keep the relation: 5 + 3 = 8
        // is kept, then 8 - 8 = 0 removes it.
        if (person1.queryValue(person2) + value > 0) {
            person1.modifyQueryValue(id2, value);
            person2.modifyQueryValue(id1, value);
            return;
        }
        // Subtracted while the two are still linked, before removeLinked below.
        tripleSum -= NetworkTool.deleteTripleSum(person1, id2);
        person1.removeLinked(id2);
        person2.removeLinked(id1);
        person1.removeQueryValue(id2);
        person2.removeQueryValue(id1);
        // Split after the links are gone; with links 1-2, 2-3 and 1-3, removing 1-2 still leaves
        // isCircle 1 2 true through 3.
        unionFindSet.split(person1, person2);
        // Each is dropped from the tags the other keeps, so after the relation ends,
        // delPersonFromTag reports not in tag.
        person1.deleteTagsPerson(person2);
        person2.deleteTagsPerson(person1);
    }

    @Override
    public int queryValue(int id1, int id2) {
        return getPerson(id1).queryValue(getPerson(id2));
    }

    @Override
    public boolean isCircle(int id1, int id2) {
        // Called only for their not-found checks.
        getPerson(id1);
        getPerson(id2);
        return unionFindSet.find(id1) == unionFindSet.find(id2);
    }

    @Override
    public int queryShortestPath(int id1, int id2) {
        // isCircle checks both people first, so a missing person is reported before any missing
        // path.
        if (!isCircle(id1, id2)) {
            throw new IllegalArgumentException("path " + id1 + " " + id2 + " not found");
        }
        // The tests expect the number of people in between: 2 to 1 gives 0, and 1 to 4 along
        // 1-2-3-4 gives 2. Visiting starts from an empty set.
        return NetworkTool.shortestPathBfs(id1, id2, new HashSet<>(), (MyPerson) getPerson(id1));
    }

    @Override
    public int queryTripleSum() {
        return tripleSum;
    }

    @Override
    public int queryBestAcquaintance(int id) {
        MyPerson person = (MyPerson) getPerson(id);
        if (person.getAcquaintance().isEmpty()) {
            throw new IllegalArgumentException("person " + id + " has no acquaintance");
        }
        // The tests expect the highest value, ties going to the smaller id: values 3 and 3 toward
        // 2 and 3 give 2.
        return person.getBestId();
    }

    @Override
    public int queryCoupleSum() {
        // The tests expect pairs who are each other's best: links 1-2 and 3-4 at 5 and 2-3 at 1
        // give 2, and raising 2-3 to 11 gives 1.
        return NetworkTool.queryCoupleSum(persons);
    }

    @Override
    public void addTag(int personId, Tag tag) {
        Person person = getPerson(personId);
        if (person.containsTag(tag.getId())) {
            throw new IllegalArgumentException("tag " + tag.getId() + " already exists");
        }
        person.addTag(tag);
    }

    @Override
    public void delTag(int personId, int tagId) {
        Person person = getPerson(personId);
        // Called for its tag not found check only.
        getOwnTag(person, tagId);
        person.delTag(tagId);
    }

    @Override
    public void addPersonToTag(int personId1, int personId2, int tagId) {
        Person person1 = getPerson(personId1);
        Person person2 = getPerson(personId2);
        // The tag is checked before the relation, so a missing tag is reported first; the relation
        // message names personId2 first.
        Tag tag = getOwnTag(person2, tagId);
        // Adding the tag's owner to their own tag is refused as relation N N not found.
        if (personId1 == personId2 || !person2.isLinked(person1)) {
            throw new IllegalArgumentException(
                    "relation " + personId2 + " " + personId1 + " not found");
        }
        if (tag.hasPerson(person1)) {
            throw new IllegalArgumentException(
                    "person " + personId1 + " already in tag " + tagId);
        }
        tag.addPerson(person1);
    }

    @Override
    public void delPersonFromTag(int personId1, int personId2, int tagId) {
        Person person1 = getPerson(personId1);
        // Removal needs only the owner's tag and the membership, not a current relation.
        Tag tag = getOwnTag(getPerson(personId2), tagId);
        if (!tag.hasPerson(person1)) {
            throw new IllegalArgumentException("person " + personId1 + " not in tag " + tagId);
        }
        tag.delPerson(person1);
    }

    private Tag getOwnTag(Person person, int tagId) {
        if (!person.containsTag(tagId)) {
            throw new IllegalArgumentException("tag " + tagId + " not found");
        }
        return person.getTag(tagId);
    }

    @Override
    public void addMessage(Message message) {
        int id = message.getId();
        // A duplicate id is reported before the emoji check; other message kinds need nothing
        // further.
        if (messages.containsKey(id)) {
            throw new IllegalArgumentException("message " + id + " already exists");
        }
        if (message instanceof EmojiMessage) {
            int emojiId = ((EmojiMessage) message).getEmojiId();
            if (!containsEmojiId(emojiId)) {
                throw new IllegalArgumentException("emoji " + emojiId + " not found");
            }
        }
        messages.put(id, message);
    }

    @Override
    public void sendMessage(int id) {
        Message message = messages.get(id);
        if (message == null) {
            throw new IllegalArgumentException("message " + id + " not found");
        }
        // A null tag means a message to one person; otherwise it goes to the sender's tag members.
        if (message.getTag() == null) {
            NetworkTool.sendMessageToPerson(messages, emojiHeatMap, message,
                    message.getPerson1(), (MyPerson) message.getPerson2());
        } else {
            NetworkTool.sendMessageToTag(messages, emojiHeatMap, message,
                    message.getPerson1(), (MyTag) message.getTag());
        }
    }

    @Override
    public int querySocialValue(int id) {
        return getPerson(id).getSocialValue();
    }

    @Override
    public int queryMoney(int id) {
        return getPerson(id).getMoney();
    }

    @Override
    public List<Message> queryReceivedMessages(int id) {
        return getPerson(id).getReceivedMessages();
    }

    @Override
    public void storeEmojiId(int id) {
        // add returns false for an id already stored, leaving set and heat unchanged; a new id
        // starts at heat 0.
        if (!emojiIdSet.add(id)) {
            throw new IllegalArgumentException("emoji " + id + " already exists");
        }
        emojiHeatMap.put(id, 0);
    }

    @Override
    public boolean containsEmojiId(int id) {
        return emojiIdSet.contains(id);
    }

    @Override
    public int deleteColdEmoji(int limit) {
        return NetworkTool.deleteColdEmoji(limit, this, messages, emojiIdSet, emojiHeatMap);
    }
}
