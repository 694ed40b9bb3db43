package app.model;

/**
 * A player of a match or a team squad (id, name, role, speciality), or a team of a match's squad
 * list (its name and short name through setName/setRole).
 */
public class PlayerInfo {
    public String id;
    public String firstName;
    public String name;
    public String nameSuffix;
    /**
     * For a team row this holds the team's short name, not a playing role.
     */
    public String role;
    public String speciality;

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
