/*
 * Reuses the referral screen and its loading, but keeps only redeemed referrals and heads the list
 * with how many were kept.
 */
package com.fenvarix.williamrobertsalon.refer;

/**
 * The rewards earned: the referrals whose friend redeemed the voucher, and their count.
 */
public class MyRewards extends MyReferrals {

    @Override
    String title() {
        return "My Rewards";
    }

    @Override
    String heading() {
        return "Referrals redeemed: " + adapter.getCount();
    }

    @Override
    boolean shows(ReferObj r) {
        return r.isRedeemed();
    }
}
