package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's LoginResult; the app reads nothing from it (it takes the user
 * from Profile.getCurrentProfile()).
 */
public class LoginResult {
}
