/*
 * Routes taps on train and seat-class rows to the hosting TrainSelectActivity and refuses sold-out
 * fares with a short toast. The context must be that activity, or the cast throws.
 */
package app.seat

import android.content.Context
import android.widget.Toast
import com.valmetec.data.model.Train
import com.valmetec.data.model.TrainSeatFare
import com.valmetec.view.ui.train.TrainSelectActivity

class SeatClassNavigator(private val context: Context) {

    fun selectSeatClass(seat: TrainSeatFare) {
        // A zero or negative seat count counts as sold out.
        if (seat.seatCount <= 0) {
            Toast.makeText(context, "Vé " + seat.seatClassName + " đã hết chỗ !", Toast.LENGTH_SHORT)
                .show()
        } else {
            (context as TrainSelectActivity).onSeatFareSelected(seat)
        }
    }

    fun selectTrain(train: Train) {
        (context as TrainSelectActivity).onTrainSelected(train)
    }
}
