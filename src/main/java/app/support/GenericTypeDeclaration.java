package app.support;

import java.util.ArrayList;

public interface GenericTypeDeclaration extends ReservedMarker {
  ArrayList getTypeParameters();
}
