package DBClass;

public class SerivceDAO {

    public static int getCalenderRuleno(String tagName, String tagKeyword) {
        return 0;
    }
}
