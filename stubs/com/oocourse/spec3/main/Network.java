// Stand-in for the com.oocourse.spec3.main library's Network interface, which no registry serves;
// written from this project's callers, with only the members that they call.
package com.oocourse.spec3.main;

public interface Network {
    boolean containsEmojiId(int id);
}
