/*
 * Static values shared across screens: the list of open pop-ups, and the restaurant address and
 * coordinates that StartPOS reads from the settings.
 */
package com.telvozo.pos.forms;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Stage;

public class AppLocal {

    // Pop-ups open at the moment.
    public static List<Stage> listPopUp = new ArrayList<>();
    public static String table;
    public static String addressResto;
    public static String lat;
    public static String lon;
    public static String view_back;
    public static String view_current;
}
