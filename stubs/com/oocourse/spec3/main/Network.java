// Stand-in for the com.oocourse.spec3.main library's Network interface, which no registry serves;
// written from this project's callers, with only the members that they call.
package com.oocourse.spec3.main;

import java.util.List;

public interface Network {
    Person getPerson(int id);

    void addPerson(Person person);

    void addRelation(int id1, int id2, int value);

    void modifyRelation(int id1, int id2, int value);

    int queryValue(int id1, int id2);

    boolean isCircle(int id1, int id2);

    int queryShortestPath(int id1, int id2);

    int queryTripleSum();

    int queryBestAcquaintance(int id);

    int queryCoupleSum();

    void addTag(int personId, Tag tag);

    void delTag(int personId, int tagId);

    void addPersonToTag(int personId1, int personId2, int tagId);

    void delPersonFromTag(int personId1, int personId2, int tagId);

    void addMessage(Message message);

    void sendMessage(int id);

    int querySocialValue(int id);

    int queryMoney(int id);

    List<Message> queryReceivedMessages(int id);

    void storeEmojiId(int id);

    boolean containsEmojiId(int id);

    int deleteColdEmoji(int limit);
}
