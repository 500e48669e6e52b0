/*
 * Signed-in user. It holds only the id written with saved tickets.
 */
package com.telvozo.pos.forms;

public class AppUser {

    private final String id;

    public AppUser(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
