// Stand-in for Google+ Plus (PeopleApi, AccountApi). No sign-in service exists here, so there is no
// profile and no account name: both answer null.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api API = new Api("Plus.API");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    private Plus() {}

    public static final class People {
        public Person getCurrentPerson(GoogleApiClient client) { return null; }
    }

    public static final class Account {
        public String getAccountName(GoogleApiClient client) { return null; }
    }
}
