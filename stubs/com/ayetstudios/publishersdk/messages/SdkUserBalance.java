/* Stand-in for ayeT-Studios' user balance (the SDK is not served): the stand-in wall pays nothing. */
package com.ayetstudios.publishersdk.messages;

public class SdkUserBalance {
}
