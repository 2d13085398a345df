package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;

import oracle.javatools.parser.java.v2.model.SourceHasModifiers;

/**
 * A member declaration (kinds 3, 5, 6, 7, 9 and 19, the group 80 of is()).
 */
public class MemberSym extends ObjectSym implements SourceHasModifiers
{
  /** The type parameters (kind 26) declared by this member, in source order. */
  public Collection getSourceTypeParameters()
  {
    return getChildren(26);
  }

  /** Any modifiers of the declaration. */
  @Override
  protected boolean isValidAccess(char access)
  {
    return true;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    switch (target.symKind)
    {
    // Annotations, the name and type parameters.
    case 1:
    case 20:
    case 26:
      return true;
    default:
      return super.isValidChild(target, filter);
    }
  }
}
