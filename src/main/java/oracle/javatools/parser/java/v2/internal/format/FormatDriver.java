/*
 * Prints a Sym tree as source text through an Emitter, using the formatting preferences of the
 * file being printed. The constructor links the driver and the emitter in both directions.
 * init(root) must run before printing, because it reads the indent size and tab settings from
 * those preferences. print(Sym) then sends each node to the overload for its concrete type and
 * passes any other node down to the general layer.
 */
package oracle.javatools.parser.java.v2.internal.format;

import oracle.javatools.parser.java.v2.internal.symbol.ClassBodySym;
import oracle.javatools.parser.java.v2.internal.symbol.ClassSym;
import oracle.javatools.parser.java.v2.internal.symbol.EnumConstantSym;
import oracle.javatools.parser.java.v2.internal.symbol.FieldDeclSym;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.FormalsSym;
import oracle.javatools.parser.java.v2.internal.symbol.ImportSym;
import oracle.javatools.parser.java.v2.internal.symbol.InitializerSym;
import oracle.javatools.parser.java.v2.internal.symbol.InterfacesSym;
import oracle.javatools.parser.java.v2.internal.symbol.MethodSym;
import oracle.javatools.parser.java.v2.internal.symbol.PackageSym;
import oracle.javatools.parser.java.v2.internal.symbol.RootSym;
import oracle.javatools.parser.java.v2.internal.symbol.SuperclassSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.ThrowsClauseSym;
import oracle.javatools.parser.java.v2.internal.symbol.TypeParameterSym;

/**
 * Prints Syms through its emitter, with the preferences of the file they belong to.
 */
public class FormatDriver extends FormatLayer5 {
  /**
   * The preferences must be set here, before init runs, because init reads the indent size from
   * them.
   */
  public FormatDriver(FileSym file, Emitter emitter) {
    this.emitter = emitter;
    this.preferences = file.getPreferences();
    // BufferedEmitter.init reads the tab settings through this back link, so it must be set before
    // the driver's init calls the emitter's init.
    emitter.formatter = this;
  }

  /** Sends each Sym to the printer of its own type. */
  @Override
  public void print(Sym sym) {
    // The first matching instanceof wins, so a subclass of a type tested earlier in this chain
    // would never reach its own overload.
    if (sym instanceof FileSym) {
      print((FileSym) sym);
    }
    else if (sym instanceof RootSym) {
      print((RootSym) sym);
    }
    else if (sym instanceof PackageSym) {
      print((PackageSym) sym);
    }
    else if (sym instanceof ImportSym) {
      print((ImportSym) sym);
    }
    else if (sym instanceof ClassSym) {
      print((ClassSym) sym);
    }
    else if (sym instanceof MethodSym) {
      print((MethodSym) sym);
    }
    else if (sym instanceof FieldDeclSym) {
      print((FieldDeclSym) sym);
    }
    else if (sym instanceof EnumConstantSym) {
      print((EnumConstantSym) sym);
    }
    else if (sym instanceof InitializerSym) {
      print((InitializerSym) sym);
    }
    else if (sym instanceof SuperclassSym) {
      print((SuperclassSym) sym);
    }
    else if (sym instanceof InterfacesSym) {
      print((InterfacesSym) sym);
    }
    else if (sym instanceof ClassBodySym) {
      print((ClassBodySym) sym);
    }
    else if (sym instanceof FormalsSym) {
      print((FormalsSym) sym);
    }
    else if (sym instanceof ThrowsClauseSym) {
      print((ThrowsClauseSym) sym);
    }
    else if (sym instanceof TypeParameterSym) {
      print((TypeParameterSym) sym);
    }
    else {
      // Any other TreeSym prints child by child unless it is a name, type, annotation, variable,
      // block or statement, and any other leaf prints its text; a comment prints only once.
      super.print(sym);
    }
  }
}
