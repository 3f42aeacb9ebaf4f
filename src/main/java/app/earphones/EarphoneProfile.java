/*
 * Holds a serializable list of frequency-response points with a name and a creation time.
 * computeAverage caches the mean gain in transient fields, so after deserialization the cache is
 * reset and the mean is recomputed on the next call.
 */
package app.earphones;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class EarphoneProfile implements Serializable {
    public final ArrayList items;
    public String profileName = "Untitled Profile";
    public final Date createdAt = new Date();
    public transient float averageGain;
    public transient boolean averaged = false;

    public EarphoneProfile(List items) {
        this.items = new ArrayList<>(items);
    }

    /**
     * Runs once; gains 2, 4 and 9 give 5, and an empty list gives 0.
     */
    public final void computeAverage() {
        if (averaged) return;
        float sum = 0f;
        if (items != null) {
            if (!items.isEmpty()) {
                for (FrequencyResponse gainPointData : (ArrayList<FrequencyResponse>) items) {
                    sum += gainPointData.gain;
                }
                sum = sum / items.size();
            }
        }
        averageGain = sum;
        averaged = true;
    }
}
