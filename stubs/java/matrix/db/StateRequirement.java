package matrix.db;

/** Stand-in for the platform class of this name: one state of a policy. */
public class StateRequirement
{
    private final String name;

    public StateRequirement(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
