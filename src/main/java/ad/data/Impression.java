package ad.data;

import androidx.annotation.NonNull;

/**
 * Holds the details of one ad impression. Only impressionId is marked non-null; null strings print
 * as "null" in toString.
 */
public final class Impression {
   
    public String impressionId;

   
    public String type;

 
    public String rewardMethod;


    public String adUnitType;


    public int rewardAmount;

    public Impression(@NonNull String impressionId, String type, String rewardMethod, String adUnitType, int rewardAmount) {
        this.impressionId = impressionId;
        this.type = type;
        this.rewardMethod = rewardMethod;
        this.adUnitType = adUnitType;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public String toString() {
        return "Impression{" +
                "impressionId='" + impressionId + '\'' +
                ", type='" + type + '\'' +
                ", rewardMethod='" + rewardMethod + '\'' +
                ", adUnitType='" + adUnitType + '\'' +
                ", rewardAmount=" + rewardAmount +
                '}';
    }
}
