package app;

/**
 * The app's bindable property ids, which an app's build generates. The bindings write them as the
 * literals below; where two bindings give one id different setter names, the name here is one of
 * them or follows the value's type. No binding uses id 11.
 */
public class BR {
    public static final int _all = 0;
    public static final int count = 1;
    public static final int booking = 2;
    public static final int trainCoach = 3;
    public static final int pickUpPoint = 4;
    public static final int flight = 5;
    public static final int historyItem = 6;
    public static final int trip = 7;
    public static final int flightWatches = 8;
    public static final int handler = 9;
    public static final int tourSubInfo = 10;
    public static final int expanded = 12;
    public static final int selected = 13;
    public static final int highlighted = 14;
    public static final int addOn = 15;
    public static final int paymentOrder = 16;
    public static final int order = 17;
    public static final int passenger = 18;
    public static final int payment = 19;
    public static final int orderPayment = 20;
    public static final int paymentType = 21;
    public static final int paymentMethod = 22;
    public static final int dropOffPoint = 23;
    public static final int tourPlan = 24;
    public static final int route = 25;
    public static final int item = 26;
    public static final int itemModel = 27;
    public static final int station = 28;
    public static final int name = 29;
    public static final int quantity = 30;
    public static final int cardModel = 31;
    public static final int tourInfo = 32;
    public static final int train = 33;
    public static final int seatFare = 34;
    public static final int suggestTrip = 35;
    public static final int user = 36;
    public static final int viewHolder = 37;
    public static final int viewModel = 38;
    public static final int model = 39;
    public static final int viewData = 40;
}
