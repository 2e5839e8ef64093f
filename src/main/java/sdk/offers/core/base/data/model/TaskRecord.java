package sdk.offers.core.base.data.model;

/**
 * One earnings record of the user, as the server sends it; type 1 is a paid record.
 */
public class TaskRecord {
    public String name;
    public String time;
    public String points;
    /**
     * Only type 1 marks a paid record; type_text is the server's label for it.
     */
    public int type;
    public String type_text;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getPoints() {
        return points;
    }

    public int getType() {
        return type;
    }

    public String getTypeText() {
        return type_text;
    }
}
