// Stand-in for the Google Mobile Ads library's RewardItem: the reward for a watched video; no video
// plays here, so none is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
