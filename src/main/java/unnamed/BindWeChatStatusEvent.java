package unnamed;

/** The WeChat binding changed. */
public class BindWeChatStatusEvent {
}
