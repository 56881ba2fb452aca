/*
 * Defines a count session over a websocket: it is started and stopped, callers can suspend until
 * the handshake or readiness, and each kind of count message has its own send method. Incoming
 * messages and outgoing connection states arrive as channels, and the session state is published
 * as LiveData. Methods taking a Continuation suspend, so Java callers must supply one.
 */
package app.count.session;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.count.ws.messages.Capture;
import com.galneto.retail.data.count.ws.messages.Continue;
import com.galneto.retail.data.count.ws.messages.Finish;
import com.galneto.retail.data.count.ws.messages.Goodbye;
import com.galneto.retail.data.count.ws.messages.Join;
import com.galneto.retail.data.count.ws.messages.Leave;
import com.galneto.retail.data.count.ws.messages.ReaderConnected;
import com.galneto.retail.data.count.ws.messages.Reset;
import com.galneto.retail.data.count.ws.messages.Retrieve;
import com.galneto.retail.data.count.ws.messages.SetFilter;

import kotlin.coroutines.Continuation;
import app.teamcount.ConnectionMonitor;
import kotlinx.coroutines.channels.ReceiveChannel;
import com.galneto.retail.data.count.ws.messages.IncomingMessage;

public interface CountSession {
   /**
    * Suspends until the handshake completes, then gives an Integer result.
    */
   Object awaitHandshake(Continuation<? super Integer> continuation);

   LiveData<Integer> getState();

   ConnectionMonitor getHealthMonitor();

   void sendContinue(Continue message);

   void sendCapture(Capture message);

   void sendReset(Reset message);

   ReceiveChannel<IncomingMessage> getMessages();

   void sendReaderConnected(ReaderConnected message);

   void sendJoin(Join message);

   ReceiveChannel<ConnectionState> getOutgoing();

   void sendLeave(Leave message);

   void sendGoodbye(Goodbye message);

   void sendRetrieve(Retrieve message);

   /**
    * sendFinish and sendSetFilter suspend until their work is done, unlike the other send methods,
    * which return with no result.
    */
   Object sendFinish(Finish message, Continuation<? super kotlin.Unit> continuation);

   void start();

   void stop();

   Object awaitReady(Continuation<? super kotlin.Unit> continuation);

   Object sendSetFilter(SetFilter message, Continuation<? super kotlin.Unit> continuation);
}
