/*
 * Fields are public and mutable after construction. toString quotes each string and prints the
 * amount bare, for example Reward{impressionId='a', type='b', rewardMethod='c', rewardName='d',
 * rewardAmount=5}.
 */
package ad.data;

import androidx.annotation.NonNull;

/**
 * Holds the reward of one ad impression. Only impressionId is marked non-null; null strings print
 * as "null" in toString.
 */
public final class Reward {
   
    public String impressionId;

   
    public String type;

 
    public String rewardMethod;


    public String rewardName;


    /**
     * Stored as given; the constructor does not check its sign or range.
     */
    public int rewardAmount;

    public Reward(@NonNull String impressionId, String type, String rewardMethod, String rewardName, int rewardAmount) {
        this.impressionId = impressionId;
        this.type = type;
        this.rewardMethod = rewardMethod;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public String toString() {
        return "Reward{" +
                "impressionId='" + impressionId + '\'' +
                ", type='" + type + '\'' +
                ", rewardMethod='" + rewardMethod + '\'' +
                ", rewardName='" + rewardName + '\'' +
                ", rewardAmount=" + rewardAmount +
                '}';
    }
}
