// Stand-in for the com.oocourse.spec3.main library's RedEnvelopeMessage interface, which no
// registry serves; written from this project's callers, with only the members that they call.
package com.oocourse.spec3.main;

public interface RedEnvelopeMessage extends Message {
    int getMoney();
}
