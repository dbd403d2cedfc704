/*
 * Models a contact with its raw and processed names, a preferred ("top") number with that number's
 * attribution and operator, and its list of PhoneInfo entries, all Parcelable so they can cross
 * processes. The top getters lazily fill an empty top value from the first list entry. Because
 * addPhoneInfos sorts the list by number, after that call the default is the lowest-sorting
 * number. Contacts are ordered by original name and are compared and hashed by their names, top
 * number, top attribution and list. clone copies every PhoneInfo, so the copy's list can be
 * changed on its own.
 */
package com.quavador.integrate.contract.phone;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsInfo implements Parcelable, Cloneable,Comparable<ContactsInfo> {
    private String originalName; //原始联系人名称
    private String processName;  //处理后的联系人名称
    private String topNumber;    //置顶的电话号码
    private String topAttribution; //置顶号码的归属地
    private String topOperator;    //置顶号码的运营商

    /**
     * Starts empty rather than null, but the Parcel constructor replaces it with the result of
     * createTypedArrayList, which is null when a null list was written.
     */
    private List<PhoneInfo> phoneInfos = new ArrayList<>(); //联系人下属所有的电话号码

    public ContactsInfo() {
    }

    /**
     * The order must match writeToParcel, with the typed list read last through PhoneInfo.CREATOR.
     */
    protected ContactsInfo(Parcel in) {
        originalName = in.readString();
        processName = in.readString();
        topNumber = in.readString();
        topAttribution = in.readString();
        topOperator = in.readString();
        phoneInfos = in.createTypedArrayList(PhoneInfo.CREATOR);
    }

    public static final Creator<ContactsInfo> CREATOR = new Creator<ContactsInfo>() {
        @Override
        public ContactsInfo createFromParcel(Parcel in) {
            return new ContactsInfo(in);
        }

        @Override
        public ContactsInfo[] newArray(int size) {
            return new ContactsInfo[size];
        }
    };

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    /**
     * Falls back only on null: an empty processed name is returned as "" rather than as the
     * original name.
     */
    public String getProcessName() {
        return processName == null ? originalName : processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * This getter has a side effect. On a call where the top number is empty, it stores the first
     * entry's number in the field, so later list changes no longer affect it. toString, equals and
     * hashCode read the field directly and see the filled value only after this has run.
     */
    public String getTopNumber() {
        if (TextUtils.isEmpty(topNumber)) {
            if (phoneInfos != null && phoneInfos.size() > 0) {
                topNumber = phoneInfos.get(0).getNumber();
            }
        }
        return topNumber;
    }

    public void setTopNumber(String topNumber) {
        this.topNumber = topNumber;
    }


    /**
     * Same lazy caching as getTopNumber, taken from the first entry's attribution. It stays null
     * or empty while the list is empty or null.
     */
    public String getTopAttribution() {
        if (TextUtils.isEmpty(topAttribution)) {
            if (phoneInfos != null && phoneInfos.size() > 0) {
                topAttribution = phoneInfos.get(0).getAttribution();
            }
        }
        return topAttribution;
    }

    public void setTopAttribution(String topAttribution) {
        this.topAttribution = topAttribution;
    }

    /**
     * Same lazy caching as getTopNumber, taken from the first entry's operator.
     */
    public String getTopOperator() {
        if (TextUtils.isEmpty(topOperator)) {
            if (phoneInfos != null && phoneInfos.size() > 0) {
                topOperator = phoneInfos.get(0).getOperator();
            }
        }
        return topOperator;
    }

    public void setTopOperator(String topOperator) {
        this.topOperator = topOperator;
    }

    /**
     * Returns the live list, not a copy, so additions made through it skip the sorting that
     * addPhoneInfos does.
     */
    public List<PhoneInfo> getPhoneInfos() {
        return phoneInfos;
    }

    /**
     * Appends the entries, then re-sorts the whole list with PhoneInfo.compareTo, and returns this
     * so calls can be chained. Top fields that were already filled are not updated.
     */
    public ContactsInfo addPhoneInfos(List<PhoneInfo> phoneInfos) {
        this.phoneInfos.addAll(phoneInfos);
        Collections.sort(this.phoneInfos);
        return this;
    }

    @Override
    public String toString() {
        return "ContactsInfo{" +
                "originalName='" + originalName + '\'' +
                ", processName='" + processName + '\'' +
                ", topNumber='" + topNumber + '\'' +
                ", topAttribution='" + topAttribution + '\'' +
                ", topOperator='" + topOperator + '\'' +
                ", phoneInfos=" + phoneInfos +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Requires exactly the same class, so an instance of a subclass never equals a plain
        // ContactsInfo.
        if (obj == null || !obj.getClass().equals(getClass())) {
            return false;
        }
        ContactsInfo comparison = (ContactsInfo) obj;
        // Compares names, top number, top attribution and the phone lists element by element.
        // topOperator is not part of equality, which matches hashCode.
        return (TextUtils.equals(originalName, comparison.originalName)
                && TextUtils.equals(processName, comparison.processName)
                && TextUtils.equals(topNumber, comparison.topNumber)
                && TextUtils.equals(topAttribution, comparison.topAttribution) &&
                (phoneInfos == null && comparison.phoneInfos == null || phoneInfos != null && phoneInfos.equals(comparison.phoneInfos)));
    }

    @Override
    public int hashCode() {
        // Uses the 17/31 accumulation over the same fields equals compares, so equal contacts get
        // equal hashes.
        int hash = 17;
        hash = hash * 31 + (originalName == null ? 0 : originalName.hashCode());
        hash = hash * 31 + (processName == null ? 0 : processName.hashCode());
        hash = hash * 31 + (topNumber == null ? 0 : topNumber.hashCode());
        hash = hash * 31 + (topAttribution == null ? 0 : topAttribution.hashCode());
        hash = hash * 31 + (phoneInfos == null ? 0 : phoneInfos.hashCode());
        return hash;
    }

    @Override
    public int compareTo(ContactsInfo o) {
        // An empty or null name sorts before any non-empty name, and two empty names are equal.
        if (TextUtils.isEmpty(this.originalName)) {
            return TextUtils.isEmpty(o.originalName) ? 0 : -1;
        }
        if (TextUtils.isEmpty(o.originalName)) {
            return 1;
        }
        // String.compareTo works on UTF-16 code units, not locale collation, so names are ordered
        // by character code. The result is then reduced to -1, 0 or 1.
        int value = this.originalName.compareTo(o.originalName);
        if (value > 0) {
            return 1;
        }
        if (value < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalName);
        dest.writeString(processName);
        dest.writeString(topNumber);
        dest.writeString(topAttribution);
        dest.writeString(topOperator);
        // writeTypedList writes the list size followed by each PhoneInfo through its own
        // writeToParcel.
        dest.writeTypedList(phoneInfos);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone makes a field-by-field copy. The String fields can be shared because strings
        // are immutable, so only the list needs new objects.
        ContactsInfo item = (ContactsInfo) super.clone();
        // A new list filled with cloned entries, so editing the copy's PhoneInfo objects leaves
        // the original contact unchanged.
        item.phoneInfos = new ArrayList<>();
        for (PhoneInfo p : phoneInfos) {
            PhoneInfo copyPhone = (PhoneInfo) p.clone();
            item.phoneInfos.add(copyPhone);
        }
        return item;
    }

    /**
     * Holds one phone number of a contact with its attribution, operator, type and flag.
     * Attribution and operator default to "", and type and flag default to fixed labels. Entries
     * are ordered by their number strings.
     */
    public static class PhoneInfo implements Parcelable, Cloneable,Comparable<PhoneInfo> {
        public static final Creator<PhoneInfo> CREATOR = new Creator<PhoneInfo>() {
            @Override
            public PhoneInfo createFromParcel(Parcel in) {
                return new PhoneInfo(in);
            }

            @Override
            public PhoneInfo[] newArray(int size) {
                return new PhoneInfo[size];
            }
        };
        private String number;         //原始电话号码
        private String attribution = ""; //归属地
        private String operator = "";   //运营商
        private String type = "手机"; //电话类型
        private String flag = "单位";

        public PhoneInfo() {
        }

        /**
         * The read order must match writeToParcel: number, attribution, operator, type, flag.
         */
        protected PhoneInfo(Parcel in) {
            number = in.readString();
            attribution = in.readString();
            operator = in.readString();
            type = in.readString();
            flag = in.readString();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies every field, which is enough here because all fields are
            // Strings.
            return super.clone();
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAttribution() {
            return attribution;
        }

        public void setAttribution(String attribution) {
            this.attribution = attribution;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "PhoneInfo{" +
                    "number='" + number + '\'' +
                    ", attribution='" + attribution + '\'' +
                    ", operator='" + operator + '\'' +
                    ", type='" + type + '\'' +
                    ", flag='" + flag + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // instanceof accepts subclasses, unlike the exact-class check in ContactsInfo.equals.
            if (obj == null || !(obj instanceof PhoneInfo)) {
                return false;
            }
            PhoneInfo comparison = (PhoneInfo) obj;
            return (TextUtils.equals(number, comparison.number)
                    && TextUtils.equals(flag, comparison.flag)
                    && TextUtils.equals(attribution, comparison.attribution)
                    && TextUtils.equals(operator, comparison.operator)
                    && TextUtils.equals(type, comparison.type));
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares.
            int hash = 17;
            hash = hash * 31 + (number == null ? 0 : number.hashCode());
            hash = hash * 31 + (flag == null ? 0 : flag.hashCode());
            hash = hash * 31 + (attribution == null ? 0 : attribution.hashCode());
            hash = hash * 31 + (operator == null ? 0 : operator.hashCode());
            hash = hash * 31 + (type == null ? 0 : type.hashCode());
            return hash;
        }

        @Override
        public int compareTo(PhoneInfo o) {
            // An entry with an empty or null number returns -1 without looking at o, so it sorts
            // before numbered entries. For example, "" against "138" gives -1.
            if (TextUtils.isEmpty(this.number)) {
                return -1;
            }
            // Compares by character, not by numeric value: "9" sorts after "10" because '9' is
            // greater than '1'.
            int value = this.number.compareTo(o.number);
            if (value > 0) {
                return 1;
            }
            if (value < 0) {
                return -1;
            }
            return 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor, since Parcel values are read back
            // by position only.
            dest.writeString(number);
            dest.writeString(attribution);
            dest.writeString(operator);
            dest.writeString(type);
            dest.writeString(flag);
        }
    }
}
