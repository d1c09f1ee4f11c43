package app.options;

import java.security.MessageDigest;

/** Something that feeds its contents into a digest, so equal contents give equal digests. */
public interface Digestible {
  void updateDigest(MessageDigest messageDigest);
}
