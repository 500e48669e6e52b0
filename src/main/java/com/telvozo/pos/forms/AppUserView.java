/*
 * Gives controllers the current user and lets them switch the displayed task.
 */
package com.telvozo.pos.forms;

public interface AppUserView {

    AppUser getUser();

    void showTask(String task);
}
