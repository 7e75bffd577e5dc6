// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): no session.
package com.facebook;

public class Response {
}
