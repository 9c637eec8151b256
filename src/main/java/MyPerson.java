/*
 * Holds one person's fixed identity, money, social value, tags, received messages and weighted
 * links to other people. Three collections describe the links and must be kept in step:
 * acquaintance holds the linked people, value holds each link's weight, and goodRelSort keeps the
 * linked ids ordered by weight, highest first, with ties broken by the smaller id first. Store a
 * link's value before adding the link, and change it through modifyQueryValue, so that goodRelSort
 * stays ordered and getBestId can read the strongest link at index 0.
 */
import com.oocourse.spec3.main.Message;
import com.oocourse.spec3.main.Person;
import com.oocourse.spec3.main.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MyPerson implements Person {

    private final int id;
    private final String name;
    private final int age;
    private int socialValue;
    private int money;
    /**
     * Maps a linked person's id to that person.
     */
    private final HashMap<Integer, Person> acquaintance;
    /**
     * Maps a linked person's id to the link's weight.
     */
    private final HashMap<Integer, Integer> value;
    private final HashMap<Integer, Tag> tags;
    private final ArrayList<Message> messages;

    /**
     * Sorted by descending value, with equal values in ascending id order. For example, values
     * {3:5, 7:5, 1:2} give [3, 7, 1].
     */
    private final ArrayList<Integer> goodRelSort; // 列表是好友id的Id值

    public MyPerson(int id, String name, int age) { //构造函数
        this.id = id;
        this.name = name;
        this.age = age;
        socialValue = 0;
        money = 0;

        acquaintance = new HashMap<>(128);
        value = new HashMap<>(128);
        tags = new HashMap<>(128);
        messages = new ArrayList<>(64);
        goodRelSort = new ArrayList<>(32);
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getAge() {
        return this.age;
    }

    @Override
    public boolean containsTag(int id) {
        return tags.containsKey(id);
    }

    @Override
    public Tag getTag(int id) {
        if (!containsTag(id)) {
            return null;
        }

        return tags.get(id);
    }

    @Override
    public void addTag(Tag tag) {
        tags.put(tag.getId(), tag);
    }

    @Override
    public void delTag(int id) {
        tags.remove(id);
    }

    @Override
    public boolean equals(Object object) {
        // Two persons are equal when their ids match; no other field is compared.
        if (object instanceof Person) {
            return (((Person) object).getId() == this.id);
        } else {
            return false;
        }
    }

    @Override
    public boolean isLinked(Person person) {
        // A person counts as linked to itself even though it is not in its own acquaintance map.
        if (person.getId() == this.id) {
            return true;
        }

        return acquaintance.containsKey(person.getId());
    }

    /**
     * The insert position is chosen by comparing entries in value, so addQueryValue(id, ...) must
     * run before this.
     */
    public void addLinked(int id, Person person) {
        acquaintance.put(id,person);
        addGoodRelSort(id);
    }

    /**
     * Only the link and its sort entry are removed; the weight stays in value until
     * removeQueryValue is called.
     */
    public void removeLinked(int id) {
        acquaintance.remove(id);
        for(int i = 0; i < goodRelSort.size(); i++){
            if(goodRelSort.get(i) == id){
                goodRelSort.remove(i);
                break;
            }
        }
    }

    /**
     * Index 0 holds the highest value (the smallest id on a tie). It throws if there are no links,
     * so callers check getAcquaintance() first.
     */
    public int getBestId(){
        return goodRelSort.get(0);
    }

    @Override
    public int queryValue(Person person) {
        int id = person.getId();
        if (acquaintance.containsKey(id)) {
            // Unboxing needs a value entry for every linked id.
            return value.get(id);
        } else {
            return 0;
        }
    }

    @Override
    public void addSocialValue(int num) {
        socialValue += num;
    }

    @Override
    public int getSocialValue() {
        return socialValue;
    }

    @Override
    public List<Message> getMessages() {
        return this.messages;
    }

    @Override
    public List<Message> getReceivedMessages() {
        ArrayList<Message> reMessages = new ArrayList<>();
        // Because messages are stored newest first, this returns at most the five newest messages.
        for (int i = 0; i < messages.size() && i <= 4; i++) { //Receivedmessage
            reMessages.add(messages.get(i));
        }
        return reMessages;
    }

    @Override
    public void addMoney(int num) {
        money += num;
    }

    @Override
    public int getMoney() {
        return money;
    }

    public void addMessage(Message message) {
        // New messages go to the head, which keeps the list newest first.
        messages.add(0, message);
    }

    public void addQueryValue(int id, int inputValue) {
        value.put(id, inputValue);
    }

    public void removeQueryValue(int id) {
        value.remove(id);
    }

    /**
     * Requires an existing value for id. The id is first checked against its neighbour in the
     * direction it moves; if the order still holds, it stays where it is. Otherwise it is removed
     * at its index and reinserted by modifyGoodRelSort. Example: [3, 7, 1] with values 5, 5, 2,
     * then +4 on id 1 gives 6. Because 6 > 5 (the value of id 7), id 1 is removed from position 2
     * and reinserted at 0, giving [1, 3, 7].
     */
    public void modifyQueryValue(int id, int addValue) {
        int oldValue = value.get(id);
        int newValue = oldValue + addValue;
        value.replace(id, newValue);
        int position = 0;
        for (int i = 0; i < goodRelSort.size(); i++) {
            if (!(goodRelSort.get(i) == id)){
                continue;
            }
            //addValue是整数，放在前面
            if (addValue > 0) {
                if (i == 0){
                    return; //老大哥请坐
                } // i > 0 时比较
                int foreId = goodRelSort.get(i - 1);
                if (newValue < value.get(foreId)) {
                    return;
                } else if (newValue == value.get(foreId)) { //比较id大小
                    // On equal values, the smaller id stays first, so a larger id that ties with
                    // its predecessor does not move.
                    if (id > foreId) {
                        return;
                    }
                }
            } else if (addValue < 0) { //放在后面
                //Next -- 因为用到后两个，做下边界判断
                if(i == goodRelSort.size()-1){
                    return;
                }
                int nextId = goodRelSort.get(i + 1);
                if (newValue > value.get(nextId)) {
                    return;
                } else if (newValue == value.get(nextId)) {
                    // On a tie with the next id, it stays ahead only if its own id is smaller.
                    if (id < nextId) {
                        return;
                    }
                }
            } else {    //addValue = 0的时候啥也没变 !!!!!!!!!!!!
                return;
            }

            position = i;
            goodRelSort.remove(i);   //删除
            break;
        }
        modifyGoodRelSort(addValue, position, id);  //发生了相应的改变
    }

    //添加时候调用
    public void addGoodRelSort(int id) {
        boolean flag = false;
        for (int i = 0; i < goodRelSort.size(); i++) {
            int curId = goodRelSort.get(i);
            if (Objects.equals(value.get(id), value.get(curId))) { //value的比较用+Objects..
                if (id < curId) {
                    goodRelSort.add(i, id);
                    flag = true;
                    break;
                }
            } else if (value.get(id) > value.get(curId)) {
                goodRelSort.add(i, id);
                flag = true;
                break;
            }
        }
        if (!flag) {
            goodRelSort.add(id); //没找到的话 就是最后一个
        }
    }

    //修改下GoodRelSort！ position 代表值已经发生了变化
    //由于是修改过数字，仍然要维持有序性，
    //只要重新比较头或者尾即可
    public void modifyGoodRelSort(int addValue, int position, int id) {
        if (addValue > 0) {
            for (int i = 0; i <= position - 1; i++) {
                int curId = goodRelSort.get(i);
                if (value.get(id).equals(value.get(curId))) {
                    if (id < curId) {
                        goodRelSort.add(i, id);
                        break;
                    }
                } else if (value.get(id) > value.get(curId)) {
                    goodRelSort.add(i, id);
                    break;
                }
            }
        } else if (addValue < 0) {
            boolean flag = false;
            // After the removal, the old next element sits at position. It is already known to
            // rank above id, so the scan starts one index later.
            for (int i = position + 1; i < goodRelSort.size(); i++) {
                int curId = goodRelSort.get(i);
                if (Objects.equals(value.get(id), value.get(curId))) {
                    if (id < curId) {
                        goodRelSort.add(i, id);
                        flag = true;
                        break;
                    }
                } else if (value.get(id) > value.get(curId)) {
                    goodRelSort.add(i, id);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                goodRelSort.add(id); //没找到的话 就是最后一个
            }
        }
        //如果addValue =0，不用管
    }

    public boolean strictEquals(Person person) {
        return true;
    }

    public HashMap<Integer, Person> getAcquaintance() {
        return acquaintance;
    }

    //Tag里面删除值，调用函数
    public void deleteTagsPerson(Person person) {
        for (Tag tag : tags.values()) {
            if (tag.hasPerson(person)) {
                tag.delPerson(person);
            }
        }
    }

    public HashMap<Integer, Tag> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "id: " + id + " name: " + name + " age: " + age;
    }
}
