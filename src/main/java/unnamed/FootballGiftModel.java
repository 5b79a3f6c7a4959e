package unnamed;

/** The big football: a gift whose combo gifts (getComboGiftIds) are played together with it. */
public class FootballGiftModel extends GiftModel {
}
