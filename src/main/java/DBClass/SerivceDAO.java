package DBClass;

public class SerivceDAO {

    // rule number of the meeting tag: the rule master lookup RulePanelDAO already has
    public static int getCalenderRuleno(String tagName, String tagKeyword) {
        return new RulePanelDAO().getProjectTagRuleId(tagName, tagKeyword);
    }
}
