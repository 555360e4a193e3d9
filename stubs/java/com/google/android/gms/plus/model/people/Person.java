// Stand-in for Google+ Person (a profile). No sign-in service exists here, so Plus never returns one;
// only the members MainActivity reads.
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();
    Image getImage();
    String getUrl();
    AgeRange getAgeRange();
    String getBirthday();
    int getGender();

    interface Image {
        String getUrl();
    }

    interface AgeRange {
        boolean hasMax();
        int getMax();
    }
}
