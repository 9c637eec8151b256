// Stand-in for the com.oocourse.spec3.main library's Person interface, which no registry serves;
// written from this project's callers, with only the members that they call.
package com.oocourse.spec3.main;

import java.util.List;

public interface Person {
    int getId();

    String getName();

    int getAge();

    boolean containsTag(int id);

    Tag getTag(int id);

    void addTag(Tag tag);

    void delTag(int id);

    boolean isLinked(Person person);

    int queryValue(Person person);

    void addSocialValue(int num);

    int getSocialValue();

    List<Message> getMessages();

    List<Message> getReceivedMessages();

    void addMoney(int num);

    int getMoney();
}
