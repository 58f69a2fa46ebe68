// Stand-in for the JHTools channel SDK's product query result: not served here.
package com.jhtools.sdk;

public class JHToolsProductQueryResult {
}
