/*
 * Keeps members in a HashMap keyed by person id, so adding, checking and removing all go by id. A
 * second add of the same id replaces the entry rather than duplicating it; MyNetwork checks
 * hasPerson before adding or deleting.
 */
import com.oocourse.spec3.main.Person;
import com.oocourse.spec3.main.Tag;

import java.util.HashMap;

/**
 * A tag that a person keeps for a group of people, keyed by person id.
 */
public class MyTag implements Tag {

    private final int id;
    private final HashMap<Integer, Person> persons;

    public MyTag(int id) {
        this.id = id;
        persons = new HashMap<>();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void addPerson(Person person) {
        persons.put(person.getId(), person);
    }

    @Override
    public boolean hasPerson(Person person) {
        return persons.containsKey(person.getId());
    }

    @Override
    public void delPerson(Person person) {
        // Removing an absent id leaves the map unchanged.
        persons.remove(person.getId());
    }

    @Override
    public int getSize() {
        return persons.size();
    }

    /**
     * Returns the map itself, so changes made through it change the tag's members.
     */
    public HashMap<Integer, Person> getPersons() {
        return persons;
    }
}
