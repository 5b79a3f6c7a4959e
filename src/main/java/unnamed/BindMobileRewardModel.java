package unnamed;

/** A reward for binding a phone: its id, the level it needs and the diamonds it gives. */
public class BindMobileRewardModel {
    private int id;
    private int grade;
    private long count;

    public BindMobileRewardModel() {
    }

    public BindMobileRewardModel(int id, int grade, long count) {
        this.id = id;
        this.grade = grade;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public int getGrade() {
        return grade;
    }

    public long getCount() {
        return count;
    }
}
