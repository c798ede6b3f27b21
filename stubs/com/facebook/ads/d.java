/* Stand-in for the Facebook Audience Network SDK: no ad is ever loaded or shown and no network is used. */
package com.facebook.ads;

/** An ad error, under the name the screens call. */
public class d {
}
