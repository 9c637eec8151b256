// Stand-in for the com.oocourse.spec3.main library's Message interface, which no registry serves;
// written from this project's callers, with only the members that they call.
package com.oocourse.spec3.main;

public interface Message {
    int getId();

    int getSocialValue();

    Person getPerson1();

    Person getPerson2();

    Tag getTag();
}
