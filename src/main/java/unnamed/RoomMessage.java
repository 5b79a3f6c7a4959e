package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** A message about the room's conference that carries the server's result code. */
public class RoomMessage extends ResponseBaseModel {
}
