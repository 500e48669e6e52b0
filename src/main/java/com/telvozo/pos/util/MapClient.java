package com.telvozo.pos.util;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks the routing server for the driving time between two points.
 */
public class MapClient {

    private static final Pattern DURATION = Pattern.compile("\"duration\"\\s*:\\s*([0-9.]+)");

    private final String url;

    public MapClient(String url) {
        this.url = url;
    }

    // For example "12 min", or "error" on any failure.
    public String duration(double latFrom, double lonFrom, double latTo, double lonTo) {
        try {
            // Longitude comes before latitude in each point; a url ending in a slash would double
            // it.
            String json = new String(new URL(url + "/route/v1/driving/" + lonFrom + "," + latFrom + ";" + lonTo + "," + latTo)
                    .openStream().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = DURATION.matcher(json);
            // Only the first "duration" match is read, in seconds rounded to minutes: 600.0 gives
            // "10 min".
            return m.find() ? Math.round(Double.parseDouble(m.group(1)) / 60) + " min" : "error";
        } catch (Exception ex) {
            return "error";
        }
    }
}
