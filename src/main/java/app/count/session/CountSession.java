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

import Ek.Continuation;
import app.teamcount.ConnectionMonitor;
import lm.A_2;

/**
 * One counting connection: typed send methods, connection state as LiveData, and suspending calls
 * (those taking a Continuation) that wait for handshake or readiness.
 */
public interface CountSession {
   Object awaitHandshake(Continuation continuation);

   LiveData getState();

   ConnectionMonitor getHealthMonitor();

   void sendContinue(Continue message);

   void sendCapture(Capture message);

   void sendReset(Reset message);

   A_2 getMessages();

   void sendReaderConnected(ReaderConnected message);

   void sendJoin(Join message);

   A_2 getOutgoing();

   void sendLeave(Leave message);

   void sendGoodbye(Goodbye message);

   void sendRetrieve(Retrieve message);

   /**
    * Unlike the other sends, finish and set-filter suspend, so callers can wait for them to
    * complete.
    */
   Object sendFinish(Finish message, Continuation continuation);

   void start();

   void stop();

   Object awaitReady(Continuation continuation);

   Object sendSetFilter(SetFilter message, Continuation continuation);
}
