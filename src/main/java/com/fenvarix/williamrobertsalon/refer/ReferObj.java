/*
 * Holds one referral's fields as the strings read from the reply. isRedeemed and toString derive
 * everything the lists need from them.
 */
package com.fenvarix.williamrobertsalon.refer;

/**
 * One friend the client referred, as the referred_friends reply lists it. source is the channel
 * letter the link was shared with: m email, s SMS, f Facebook, t Twitter, o any other app.
 */
public class ReferObj {

    String redeem, addedon, refered_email, refered_name, source;

    public void setRedeem(String redeem) {
        this.redeem = redeem;
    }

    public void setAddedon(String addedon) {
        this.addedon = addedon;
    }

    public void setRefered_email(String refered_email) {
        this.refered_email = refered_email;
    }

    public void setRefered_name(String refered_name) {
        this.refered_name = refered_name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isRedeemed() {
        // Only the exact string 1 counts; null, 0 or true all give false.
        return "1".equals(redeem);
    }

    /**
     * The row text the lists show, e.g. "Mia Lane (mia@example.com)\nEmail, 2026-12-01, Redeemed".
     */
    @Override
    public String toString() {
        String channel;
        // Switching on a null string would throw, so null is mapped to the empty string and falls
        // to Other, as any unknown letter does.
        switch (source == null ? "" : source) {
            case "m":
                channel = "Email";
                break;
            case "s":
                channel = "SMS";
                break;
            case "f":
                channel = "Facebook";
                break;
            case "t":
                channel = "Twitter";
                break;
            default:
                channel = "Other";
        }
        // Null name, email or date fields print as the word null.
        return refered_name + " (" + refered_email + ")\n" + channel + ", " + addedon + ", "
                + (isRedeemed() ? "Redeemed" : "Not redeemed");
    }
}
