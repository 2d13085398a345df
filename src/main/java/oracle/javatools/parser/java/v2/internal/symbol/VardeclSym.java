package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceVariable;

/**
 * A variable declaration: modifiers, annotations and type, shared by its declarators. A member
 * sym, because a field declaration (FieldDeclSym, kind 9) is a member declaration.
 */
public class VardeclSym extends MemberSym implements SourceLocalVariableDeclaration
{
  /** The declarators, in source order. */
  @Override
  public List<SourceVariable> getVariables()
  {
    List<SourceVariable> variables = new ArrayList<SourceVariable>();
    for (Object child : getChildren())
    {
      if (child instanceof VariableSym)
        variables.add((VariableSym)child);
    }
    return variables;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 27 || target instanceof VariableSym ||
      super.isValidChild(target, filter);
  }
}
