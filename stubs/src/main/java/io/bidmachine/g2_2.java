// Stand-in for an obfuscated BidMachine SDK type (g2_2): only the type io.bidmachine.FullscreenAdRequestParams takes
// (and ignores).
package io.bidmachine;

public class g2_2 {
}
