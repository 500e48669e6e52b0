/*
 * Lets controllers fetch shared services by class-name key and reach the user view.
 */
package com.telvozo.pos.forms;

public interface AppView {

    Object getBean(String className);

    AppUserView getAppUserView();
}
