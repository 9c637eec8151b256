// Stand-in for the com.oocourse.spec3.main library's Tag interface, which no registry serves;
// written from this project's callers, with only the members that they call.
package com.oocourse.spec3.main;

public interface Tag {
    int getId();

    void addPerson(Person person);

    boolean hasPerson(Person person);

    void delPerson(Person person);

    int getSize();
}
