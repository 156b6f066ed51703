/*
 * Describes one traveler on a flight order: identity, contact and ID document data, plus flags for
 * selection and insurance purchase. A display category, show_type, drives ordering through
 * compareTo, so sorting a list groups travelers by category. Apart from setGuestType, every setter
 * stores its value unchanged.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class FlightPassengerInfo implements Serializable, Comparable<FlightPassengerInfo>

{

    private static final long serialVersionUID = 1L;

    private long Id;

    private int GuestType;

    private String Name;

    private int IdType;

    private String IdNumber;

    private String IdTypeName;

    private String PhoneNo;

    private String Sex;

    private String Email;

    private String BirthDay;

    private String Country;

    private String CountryName;//证件签发国家

    private String CertificatePeriod;//证件有效期

    private boolean isSelect;

    //是否买了保险
    private boolean isBuyInsure;

    //排序后的类型
    private int show_type;


    /**
     * Display categories in ascending sort order. SHOW_TYPE_COUNT equals the number of categories
     * before it (0, 1, 2), so it works as a count rather than as a category.
     */
    public static final int SHOW_TYPE_NORMAL = 0;
    public static final int SHOW_TYPE_PLACEHOLDER = 1;
    public static final int SHOW_TYPE_LOSE_INFO = 2;
    public static final int SHOW_TYPE_COUNT = 3;


    private String firstName;

    private String lastName;

    /**
     * show_type is 0, which is SHOW_TYPE_NORMAL, until setShow_type is called.
     */
    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean isBuyInsure() {
        return isBuyInsure;
    }

    public void setBuyInsure(boolean isBuyInsure) {
        this.isBuyInsure = isBuyInsure;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        this.BirthDay = birthDay;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public int getGuestType() {
        return GuestType;
    }

    /**
     * -1 按 1 处理
     **/
    public void setGuestType(int guestType) {
        if (guestType == -1) {
            this.GuestType = 1;
            return;
        }
        this.GuestType = guestType;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public void setIdNumber(String idNumber) {
        this.IdNumber = idNumber;
    }

    public int getIdType() {
        return IdType;
    }

    public void setIdType(int idType) {
        this.IdType = idType;
    }

    public String getIdTypeName() {
        return IdTypeName;
    }

    public void setIdTypeName(String idTypeName) {
        this.IdTypeName = idTypeName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        this.Sex = sex;
    }

    public String getCountry() {
        return Country;
    }

    /**
     * Assigns without "this." because the parameter name differs in case from the field; the
     * effect matches the other setters.
     */
    public void setCountry(String country) {
        Country = country;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getCertificatePeriod() {
        return CertificatePeriod;
    }

    public void setCertificatePeriod(String certificatePeriod) {
        CertificatePeriod = certificatePeriod;
    }

    /**
     * Builds a debug string from the name, ID type, ID number, first name and last name only; for
     * Name A and IdType 1 it begins "Name= AIdType= 1".
     */
    @Override
    public String toString() {
        return "Name= " + Name + "IdType= " + IdType + "  IdNumber= "
                + IdNumber + "  firstName= " + firstName + "  lastName= "
                + lastName;
    }

    /**
     * Compares show_type alone and returns -1, 0 or 1, so normal (0) sorts before placeholder (1),
     * which sorts before lose-info (2). Equal categories return 0, so a stable sort such as
     * Collections.sort keeps their earlier order. A null argument throws NullPointerException at
     * getShow_type.
     */
    @Override
    public int compareTo(FlightPassengerInfo another) {
        if (show_type > another.getShow_type()) return 1;
        if (show_type < another.getShow_type()) return -1;
        return 0;
    }
}
