package unnamed;

/** The user found for a phone contact (ContactsItem.userInfo). */
public class ContactUserInfo {
}
